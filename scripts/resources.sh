#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs that the pom lists (their classes go
# on the class path through target/classes, test-only ones through target/test-classes) and compiles
# the app's resources together with the libraries' ones with Debian's aapt v1. The libraries' R
# classes are generated; the app's R is the committed R.java. Output: target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/aapt
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$GEN"

res_dirs=()
packages=()

# Unpacks one AAR into a folder named from its full path, and its classes into $2.
explode() {
    local aar=$1 classes=$2
    local dir=$T/aar/$(echo "$aar" | tr '/:.' '___' | sed 's/^_*//')
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt v1 knows neither <id name="x"/> nor format= on android: attrs of a declare-styleable.
            find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
                -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
                -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g'
        fi
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"; done
    if [ "$classes" = "$T/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=("$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}

IFS=: read -r -a main_aars < "$T/aars-main.txt" || true
IFS=: read -r -a test_aars < "$T/aars-test.txt" || true
for aar in "${main_aars[@]}"; do explode "$aar" "$T/classes"; done
for aar in "${test_aars[@]}"; do
    case ":$(cat "$T/aars-main.txt"):" in *":$aar:"*) ;; *) explode "$aar" "$T/test-classes";; esac
done

# Every @+id used in any res folder, declared once more, so that an @id/x used before its @+id/x links.
ids=$T/aapt-ids/values
mkdir -p "$ids"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "${res_dirs[@]}" | sort -u | sed -E 's#@\+id/(.*)#    <item type="id" name="\1"/>#'
    echo '</resources>'
} > "$ids/ids.xml"

s_args=(-S src/main/res)
for dir in "${res_dirs[@]}"; do s_args+=(-S "$dir"); done
s_args+=(-S "$T/aapt-ids")

rm -rf "$GEN"
mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${s_args[@]}" -A src/main/assets -I "$FRAMEWORK" \
    -J "$GEN" --custom-package aapt.throwaway --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$T/resources.ap_"
rm -rf "$GEN/aapt"
# aapt v1 writes no folder entries into the zip; AssetManager.list() needs them.
(cd src/main && jar uMf "../../$T/resources.ap_" assets)
